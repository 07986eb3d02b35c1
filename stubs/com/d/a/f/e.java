// Stand-in for Qiniu's Recorder (obfuscated com.d.a.f.e): resumable-upload progress store; the
// upload stand-in copies whole files and keeps none.
package com.d.a.f;

public interface e {
}
