/*
 * Models an asynchronous result as one of three immutable states: loading with a progress value,
 * success carrying data, or error carrying an exception. Each state defines value equality over
 * its own fields, so separately built states with equal contents compare equal.
 */
package app.result;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Objects;

public abstract class AsyncState<T> {

    /**
     * The marker is not read; each subclass calls this form with null.
     */
    public AsyncState(DefaultConstructorMarker marker) {
    }

    public AsyncState() {
    }


    public static final class LoadingState<T> extends AsyncState<T> {
        public final T data;
        public final int progress;

        /**
         * Bit 2 of defaultsMask replaces progress with 0, so a caller can ask for the default
         * without giving a value.
         */
        public LoadingState(Object data, int progress, int defaultsMask) {
            super(null);
            int value = (defaultsMask & 2) != 0 ? 0 : progress;
            // the data argument is never stored
            this.data = null;
            this.progress = value;
        }

        public LoadingState() {
            // Mask 3 includes bit 2, so this gives progress 0.
            this(null, 0, 3);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Type arguments are erased, so a LoadingState<String> and a LoadingState<Integer>
            // with the same fields are equal.
            if (!(o instanceof LoadingState)) return false;
            LoadingState that = (LoadingState) o;
            if (!Objects.equals(data, that.data)) return false;
            return progress == that.progress;
        }

        @Override
        public int hashCode() {
            // With data null, progress 40 hashes to 31 * 0 + 40 = 40.
            int result = data == null ? 0 : data.hashCode();
            result = 31 * result + progress;
            return result;
        }

        @Override
        public String toString() {
            return "Loading(data=" + data + ", progress=" + progress + ')';
        }
    }


    public static final class SuccessState<T> extends AsyncState<T> {
        public final T data;

        public SuccessState(T data) {
            super(null);
            this.data = data;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SuccessState)) return false;
            SuccessState that = (SuccessState) o;
            if (!Objects.equals(data, that.data)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return data == null ? 0 : data.hashCode();
        }

        @Override
        public String toString() {
            return "Success(data=" + data + ')';
        }
    }


    public static final class ErrorState<T> extends AsyncState<T> {
        public final Exception exception;

        public ErrorState(Exception exception) {
            super(null);
            this.exception = exception;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ErrorState)) return false;
            ErrorState that = (ErrorState) o;
            // Throwable does not override equals, so unless the exception's class does, only the
            // same exception object matches.
            if (!Objects.equals(exception, that.exception)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return exception.hashCode();
        }

        @Override
        public String toString() {
            return "Error(exception=" + exception + ')';
        }
    }

}
