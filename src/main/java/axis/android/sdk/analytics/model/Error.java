/*
 * Holds one error report as a value object that can only be created through the nested
 * ErrorBuilder. The builder's constructor takes the message, its chained methods fill the other
 * fields, and build() copies every field into a new Error. Error still has setters for all seven
 * fields, so an instance can change after it is built. equals compares all seven fields and
 * hashCode hashes all of them except code, and toString prints each field on its own line through
 * toIndentedString.
 */
package axis.android.sdk.analytics.model;

import java.util.Objects;

public class Error {

    private String path;
    private String status;
    private String message;
    private boolean isFatal;
    private String data;
    private int code;
    private String type;

    /**
     * Private, so build() is the only way to create an Error; it copies the builder's values at
     * that moment, so later builder calls do not change an Error that was already built.
     */
    private Error(ErrorBuilder errorBuilder) {
        this.path = errorBuilder.path;
        this.message = errorBuilder.message;
        this.status = errorBuilder.status;
        this.isFatal = errorBuilder.isFatal;
        this.data = errorBuilder.data;
        this.type = errorBuilder.type;
        this.code = errorBuilder.code;
    }


    @Override
    public int hashCode() {
        // code is left out of the hash, so two errors that differ only in code hash alike but are
        // unequal; equal errors still get equal hashes.
        return Objects.hash(status, message, path, data, isFatal, type);
    }

    @Override
    public boolean equals(java.lang.Object object) {
        boolean response = true;
        if (this == object) return true;
        if (!(object instanceof Error)) return false;
        Error error = (Error) object;

        // The primitive code and isFatal values are boxed for Objects.equals, which compares them
        // by value, so a code of 404 equals another code of 404.
        if (!Objects.equals(status, error.status) ||
                !Objects.equals(message, error.message) ||
                !Objects.equals(path, error.path) ||
                !Objects.equals(data, error.data) ||
                !Objects.equals(type, error.type) ||
                !Objects.equals(code, error.code) ||
                !Objects.equals(isFatal, error.isFatal))
            response =  false;

        return response;
    }

    @Override
    public String toString() {

        return "class Error {\n" +
                "    path: " + toIndentedString(path) + "\n" +
                "    status: " + toIndentedString(status) + "\n" +
                "    message: " + toIndentedString(message) + "\n" +
                "    isFatal: " + toIndentedString(isFatal) + "\n" +
                "    data: " + toIndentedString(data) + "\n" +
                "    type: " + toIndentedString(type) + "\n" +
                "    code: " + toIndentedString(code) + "\n" +
                "}";
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }



    public boolean getIsFatal() {
        return isFatal;
    }

    public void setIsFatal(boolean isFatal) {
        this.isFatal = isFatal;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
    /**
     * Indents every line after the first by four spaces, so "a\nb" becomes "a\n    b"; null prints
     * as "null", and primitives arrive here boxed.
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public static class ErrorBuilder {
        private String path;

        private String message;
        /**
         * An unset flag stays false and an unset code stays 0, so an Error built without calling
         * them reports non-fatal with code 0.
         */
        private boolean isFatal;
        private String data;
        private String status;
        private String type;
        private int code;

        /**
         * The message is the only value the builder requires up front; message(...) can still
         * replace it before build().
         */
        public ErrorBuilder(String message) {
            this.message = message;
        }

        public ErrorBuilder path(String path) {
            this.path = path;
            return this;
        }

        public ErrorBuilder message(String message) {
            this.message = message;
            return this;
        }

        public ErrorBuilder isFatal(boolean isFatal) {
            this.isFatal = isFatal;
            return this;
        }

        public ErrorBuilder data(String data) {
            this.data = data;
            return this;
        }

        public ErrorBuilder status(String status) {
            this.status = status;
            return this;
        }

        public ErrorBuilder type(String type) {
            this.type = type;
            return this;
        }

        public ErrorBuilder code(int code) {
            this.code = code;
            return this;
        }


        public Error build() {
            return new Error(this);
        }
    }
}
