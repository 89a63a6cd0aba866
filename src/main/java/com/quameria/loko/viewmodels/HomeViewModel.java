package com.quameria.loko.viewmodels;

import androidx.lifecycle.ViewModel;

import com.quameria.loko.user.repository.UserRepository;

/**
 * Empty ViewModel, so it survives configuration changes such as rotation.
 */
public class HomeViewModel extends ViewModel {
    private UserRepository repository;
}
