package dormerix.system;

import java.io.InputStream;

public final class Resources {

    // the resource at the path, or null when it is missing
    public static InputStream open(String path) {
        return Resources.class.getResourceAsStream(path);
    }
}
