/*
 * Chooses a background drawable for a message icon by mapping integer type codes to one of seven
 * drawables. Any code that is not listed, negative ones included, gets other_message.
 */
package com.hikvision.owner.function.message.icon;

import android.widget.ImageView;

import com.hikvision.owner.R;

/**
 * 消息icon辅助类
 */

public class MessageIconHelper {
    public static void setMessageIcon(int messageType, ImageView iv) {
        // Codes 1, 2, 5, 6, 7 and 9 share system_message, and 4, 10 to 15 and 17 share
        // warning_message. Code 8 and anything above 18 fall through to the default.
        switch (messageType) {
            case 0:
                // The drawable is set as the background, not the image source, so any image the
                // view already holds draws over it.
                iv.setBackgroundResource(R.drawable.house_message);
                break;
            case 1:
            case 2:
            case 5:
            case 6:
            case 7:
            case 9:
                iv.setBackgroundResource(R.drawable.system_message);
                break;
            case 3:
                iv.setBackgroundResource(R.drawable.notice_message);
                break;
            case 4:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 17:
                iv.setBackgroundResource(R.drawable.warning_message);
                break;
            case 16:
                iv.setBackgroundResource(R.drawable.ai_warning);
                break;
            case 18:
                iv.setBackgroundResource(R.drawable.type_pay);
                break;
            default:
                iv.setBackgroundResource(R.drawable.other_message);
                break;
        }
    }
}
