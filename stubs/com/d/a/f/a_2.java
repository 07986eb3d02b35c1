// Stand-in for Qiniu's Configuration and its Builder (obfuscated com.d.a.f.a / a.a): chunking,
// timeouts, https, recorder and zone are accepted; they do not apply to the upload stand-in's
// local copy.
package com.d.a.f;

import com.d.a.c.c;

public class a_2 {
    public static class a_3 {
        /** Chunk size. */
        public a_3 a(int bytes) {
            return this;
        }

        /** Size from which uploads are chunked. */
        public a_3 b(int bytes) {
            return this;
        }

        /** Connect timeout, seconds. */
        public a_3 c(int seconds) {
            return this;
        }

        /** Response timeout, seconds. */
        public a_3 d(int seconds) {
            return this;
        }

        /** Use https. */
        public a_3 a(boolean https) {
            return this;
        }

        /** Progress recorder. */
        public a_3 a(e recorder) {
            return this;
        }

        /** Progress recorder and its key generator. */
        public a_3 a(e recorder, Object keyGenerator) {
            return this;
        }

        /** Zone. */
        public a_3 a(c zone) {
            return this;
        }

        /** Builds the configuration. */
        public a_2 a() {
            return new a_2();
        }
    }
}
