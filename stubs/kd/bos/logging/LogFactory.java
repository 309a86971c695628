// Stand-in for the platform class kd.bos.logging.LogFactory: hands on to slf4j.
package kd.bos.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Message formats in info use slf4j's {} placeholders.
 */
public class LogFactory {
    public static Log getLog(Class<?> type) {
        Logger logger = LoggerFactory.getLogger(type);
        return new Log() {
            public void error(String message) {
                logger.error(message);
            }

            public void error(String message, Throwable throwable) {
                logger.error(message, throwable);
            }

            public void info(String format, Object... args) {
                logger.info(format, args);
            }
        };
    }
}
