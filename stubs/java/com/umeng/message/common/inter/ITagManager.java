package com.umeng.message.common.inter;

/** Stand-in for Umeng push's tag manager types: the result of a tag operation. */
public interface ITagManager {

    class Result {
        public String status;
        /** how many more tags the device may take */
        public int remain;

        public Result(String status, int remain) {
            this.status = status;
            this.remain = remain;
        }

        @Override
        public String toString() {
            return "Result{status='" + status + "', remain=" + remain + "}";
        }
    }
}
