package com.bokecc.okhttp;

/**
 * Stand-in for the relocated OkHttp's request (called members only): builds an okhttp3 request.
 */
public final class Request {

    final okhttp3.Request request;

    Request(okhttp3.Request request) {
        this.request = request;
    }

    public static class Builder {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public Builder addHeader(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public Request build() {
            return new Request(builder.build());
        }
    }
}
