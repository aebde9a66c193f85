package com.nd.hy.android.e.exam.center.main.common.type;

/**
 * Where the server time stands in a competition's timeline: before the start (appointment),
 * between start and end (join), between end and the answer deadline (challenge), or after it.
 * APPOINTMENT is the appointment tab of the competition lists.
 */
public enum ExamTimeZoneType {
    APPOINT,
    APPOINTMENT,
    JOIN,
    CHALLENGE,
    FINISH
}
