// Replacement for the API Gateway SDK's ApiClientFactory: build(Class) answers a Proxy whose
// @Operation methods send the Gson JSON of their argument to endpoint + path and parse the reply
// into their return type. The endpoint is the interface's @Service one, unless the system property
// apigateway.endpoint names another. A reply outside 2xx throws.
package com.amazonaws.mobileconnectors.apigateway;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;
import com.google.gson.Gson;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ApiClientFactory {
    private final Gson gson = new Gson();

    /** Requests of this replacement are not signed. */
    public ApiClientFactory credentialsProvider(AWSCredentialsProvider provider) { return this; }

    @SuppressWarnings("unchecked")
    public <T> T build(Class<T> api) {
        final String endpoint = System.getProperty("apigateway.endpoint", api.getAnnotation(Service.class).endpoint());
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, (proxy, method, args) -> {
            Operation operation = method.getAnnotation(Operation.class);
            if (operation == null) throw new UnsupportedOperationException(method.getName());
            String body = args == null ? null : gson.toJson(args[0]);
            String reply = send(endpoint + operation.path(), operation.method(), body);
            return gson.fromJson(reply, method.getGenericReturnType());
        });
    }

    private static String send(String url, String method, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept", "application/json");
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) throw new IOException("HTTP " + status + " from " + url);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                in.transferTo(reply);
                return reply.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }
}
