/*
 * Formats a duration in seconds as zero-padded hours, minutes and seconds separated by colons.
 */
package com.hikvision.owner.function.video.media;

public class TimeFormatter {
    public static String formatDuration(int duration) {
        // Example: 3725 seconds gives min 62 and sec 5, then hour 1 and min 2, so the result is
        // 01:02:05.
        int min = duration / 60;
        int sec = duration % 60;
        String strPosTime = "";

        // At exactly 59 minutes this branch still gives hour 00 and minute 59, the same as the
        // other branch would.
        if (min >= 59) {
            int hour = min / 60;
            min = min % 60;

            if (hour < 10) {
                if (hour > 0) {
                    strPosTime += ("0" + hour);
                } else {
                    strPosTime += "00";
                }
            } else {
                // Ten or more hours print without padding; for example, 360000 seconds gives
                // 100:00:00.
                strPosTime += ("" + hour);
            }

            strPosTime += ":";

            if (min < 10) {
                if (min > 0) {
                    strPosTime += ("0" + min);
                } else {
                    strPosTime += "00";
                }
            } else {
                strPosTime += ("" + min);
            }

            strPosTime += ":";
        } else {
            strPosTime += "00:";

            if (min < 10) {
                if (min > 0) {
                    strPosTime += ("0" + min);
                } else {
                    strPosTime += "00";
                }
            } else {
                strPosTime += ("" + min);
            }

            strPosTime += ":";
        }

        if (sec < 10) {
            // A negative part, which comes from a negative duration, prints as 00.
            if (sec > 0) {
                strPosTime += ("0" + sec);
            } else {
                strPosTime += "00";
            }
        } else {
            strPosTime += ("" + sec);
        }

        return strPosTime;
    }
}
