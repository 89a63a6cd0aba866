package com.quameria.loko;

import lokoapi.LokoApiServer;

import org.junit.rules.ExternalResource;

/** Starts the lokoapi replacement (stubs/lokoapi) on 127.0.0.1:443 before a test and stops it after. */
public class LokoApiRule extends ExternalResource {
    public final LokoApiServer server = new LokoApiServer();

    @Override
    protected void before() throws Throwable {
        server.start();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
