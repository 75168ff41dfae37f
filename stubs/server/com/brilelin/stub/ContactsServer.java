package com.brilelin.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

/** Stand-in for the cloud API of the social module's contacts, groups, QR cards and marketing, which can't be had here; part of {@link ApiServer}. */
class ContactsServer implements ApiServer.Part {

    private final ApiServer server;

    ContactsServer(ApiServer server) {
        this.server = server;
    }

    @Override
    public boolean handle(HttpExchange ex, String host, String path, Map<String, String> p) throws IOException {
        return false;
    }
}
