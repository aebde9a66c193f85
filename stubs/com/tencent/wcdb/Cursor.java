// Stand-in for WCDB's cursor (com.tencent.wcdb): the platform cursor under WCDB's name.
package com.tencent.wcdb;

public interface Cursor extends android.database.Cursor {
}
