// Stands in for okhttp3.HttpUrl (obfuscated u_2; f = encodedPath, h = encodedQuery); compile-only.
package mb;

public class u_2 {
    private final String path;
    private final String query;

    public u_2(String path, String query) {
        this.path = path;
        this.query = query;
    }

    public String f() {
        return path;
    }

    public String h() {
        return query;
    }
}
