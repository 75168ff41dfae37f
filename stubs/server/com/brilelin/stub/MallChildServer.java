package com.brilelin.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

/** Stand-in for a store's sub-mall API (mallchild: the store hosts), which can't be had here; part of {@link ApiServer}. */
class MallChildServer implements ApiServer.Part {

    private final ApiServer server;

    MallChildServer(ApiServer server) {
        this.server = server;
    }

    @Override
    public boolean handle(HttpExchange ex, String host, String path, Map<String, String> p) throws IOException {
        return false;
    }
}
