package com.brilelin.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

/** Stand-in for the cloud API of the social module's activities, moments posting and images, which can't be had here; part of {@link ApiServer}. */
class EventsServer implements ApiServer.Part {

    private final ApiServer server;

    EventsServer(ApiServer server) {
        this.server = server;
    }

    @Override
    public boolean handle(HttpExchange ex, String host, String path, Map<String, String> p) throws IOException {
        return false;
    }
}
