package com.nd.hy.android.e.exam.center.data.model.body;

import java.io.Serializable;

/**
 * Body of the request that opens a new answering session.
 */
public class PrepareExamBody implements Serializable {
}
