// Stand-in for the Tencent X5 SSL error (no member is used).
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
