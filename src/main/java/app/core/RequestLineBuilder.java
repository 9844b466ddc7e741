/*
 * Builds an HTTP/1.1 request line from a method, a target and the version. The target is the full
 * URL for plain HTTP through an HTTP proxy. Otherwise it is the encoded path plus any query.
 */
package app.core;

import java.net.Proxy;

public final class RequestLineBuilder {

    public static final RequestLineBuilder INSTANCE = new RequestLineBuilder();


    /**
     * HTTPS requests and requests that do not go through an HTTP proxy use the path-only form.
     */
    public final boolean shouldUseAbsoluteUrl(okhttp3.Request request, Proxy.Type proxyType) {
        return !request.isHttps() && proxyType == Proxy.Type.HTTP;
    }

    public final String getRequestPath(okhttp3.HttpUrl url) {
        RuntimeChecks.checkParameterNotNull(url, "url");
        String path = url.encodedPath();
        String query = url.encodedQuery();

        // For example, path /a/b with query x=1 gives /a/b?x=1, and with no query it gives /a/b.
        return query != null ? path + '?' + query : path;
    }

    public final String buildRequestLine(okhttp3.Request request, Proxy.Type proxyType) {
        RuntimeChecks.checkParameterNotNull(request, "request");
        RuntimeChecks.checkParameterNotNull(proxyType, "proxyType");

        StringBuilder builder = new StringBuilder();
        builder.append(request.method());
        builder.append(' ');
        RequestLineBuilder instance = RequestLineBuilder.INSTANCE;
        if (instance.shouldUseAbsoluteUrl(request, proxyType)) {
            builder.append(request.url());
        } else {
            builder.append(instance.getRequestPath(request.url()));
        }

        // For example, GET /a?x=1 HTTP/1.1, or GET followed by the full URL when the request goes
        // through an HTTP proxy.
        String line = builder.append(" HTTP/1.1").toString();
        RuntimeChecks.checkExpressionNotNull(line, "StringBuilder().apply(builderAction).toString()");
        return line;
    }
}
