// Stand-in for the IM common library's SQL builder: names the column a builder argument stands for.
package com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces;

public interface IColumnNamer {
    String nameOf(Object column);
}
