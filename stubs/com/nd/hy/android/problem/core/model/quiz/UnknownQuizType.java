// Stand-in for the problem engine's quiz type of a quiz no player knows; an answer made for it keeps only its result.
package com.nd.hy.android.problem.core.model.quiz;

import java.io.Serializable;

public class UnknownQuizType implements Serializable {
}
