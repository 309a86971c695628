// Stand-in for the platform interface kd.bos.logging.Log.
package kd.bos.logging;

public interface Log {
    void error(String message);

    void error(String message, Throwable throwable);

    void info(String format, Object... args);
}
