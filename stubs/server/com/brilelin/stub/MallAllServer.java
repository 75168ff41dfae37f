package com.brilelin.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

/** Stand-in for the national mall's API (mallall: mall.example, retail.example), which can't be had here; part of {@link ApiServer}. */
class MallAllServer implements ApiServer.Part {

    private final ApiServer server;

    MallAllServer(ApiServer server) {
        this.server = server;
    }

    @Override
    public boolean handle(HttpExchange ex, String host, String path, Map<String, String> p) throws IOException {
        return false;
    }
}
