package com.quameria.loko.viewmodels;

import androidx.lifecycle.ViewModel;

/**
 * Empty ViewModel, so it survives configuration changes such as rotation.
 */
public class StoresViewModel extends ViewModel {
}
