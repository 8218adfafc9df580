/*
 * Keeps one current per-user Log, which starts as the shared no-op log and becomes a FileLog when
 * openLog gets an identifier. Each openLog call closes the previous log before swapping, so only
 * the latest log stays open.
 */
package app.log;

import java.io.File;

import app.storage.FileStore;

/**
 For writing User logs. Wrapper for Log Object + identifier for an Entry is name (String).
 */
public class UserLogWriter {

    public static final NoOpLog NO_OP = new NoOpLog();

    public final FileStore fileStore;

    public Log log;

    public UserLogWriter(FileStore fileStore) {
        this.fileStore = fileStore;

        this.log = NO_OP;
    }

    public UserLogWriter(FileStore fileStore, String userLogIder) {
        this.fileStore = fileStore;

        this.log = NO_OP;

        openLog(userLogIder);
    }

    /**
     @param userLogIder null for no-op log.
     */
    public final void openLog(String userLogIder) {
        // Closing and then resetting to NO_OP first means that if the file lookup below throws,
        // the writer holds the no-op log rather than a closed one.
        this.log.close();

        this.log = NO_OP;

        if (userLogIder == null) {
            return;
        }
        File file = this.fileStore.getFile(userLogIder, "userlog");
        this.log = new FileLog(file, 65536);
    }

    public static final class NoOpLog implements Log {

        public NoOpLog() {
        }

        @Override
        public String getPath() {
            return null;
        }

        @Override
        public void write(long timestamp, String text) {
            // NO-OP!
        }

        @Override
        public void close() {
            // NO-OP!
        }
    }
}
