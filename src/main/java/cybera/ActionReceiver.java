package cybera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class ActionReceiver extends BroadcastReceiver {
    final String extraKey;
    final String tagValue;
    final String actionValue;
    final String compareValue;

    final ControllerOwner owner;

    ActionReceiver(ControllerOwner owner) {
        this.owner = owner;
        extraKey = strings[0];
        tagValue = strings[3];
        actionValue = strings[6];
        compareValue = strings[1];
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String[] strings = ActionReceiver.strings;
        boolean shouldStart = false;
        if (AdSession.flag == 0)
            if (!action.equals(strings[5]))
                return;
        String extra = action;
        if (AdSession.flag == 0)
            extra = intent.getStringExtra(strings[0]);
        String tag = extra;

        if (AdSession.flag == 0)
            if (extra == null)
                return;
        if (AdSession.flag == 0)
            tag = strings[4];
        Log.e(tag, strings[2] + action + strings[7] + extra);
        boolean same = false;
        if (AdSession.flag == 0)
            if (ControllerOwner.getController(owner) == null)
                return;
        if (AdSession.flag == 0)
            same = extra.equals(strings[1]);
        if (AdSession.flag == 0)
            if (same) {
                ControllerOwner.getController(owner).stop();
                return;
            }

        if (AdSession.flag == 0) {
            if (extra.equals(strings[6]))
                shouldStart = true;
        }
        if (AdSession.flag == 0)
            if (shouldStart)
                ControllerOwner.getController(owner).start();
    }

    static final String[] strings;

    // Decodes the XOR-masked string table from two length-prefixed sources.
    static {
        String[] decoded = new String[8];
        java.util.Arrays.fill(decoded, "");
        String source = "";
        int length = source.length();
        char size = 6;
        int index = 0;
        int offset = -1;
        boolean second = false;
        while (true) {
            int start = offset + 1;
            char[] chars = source.substring(start, Math.min(start + size, length)).toCharArray();
            for (int w = 0; w < chars.length; w++) {
                chars[w] = (char) (chars[w] ^ (w % 7 == 0 ? 21 : w % 7 == 1 ? 9 : w % 7 == 2 ? 28 : w % 7 == 3 ? 3 : w % 7 == 4 ? 63 : w % 7 == 5 ? 95 : 17));
            }
            decoded[index++] = new String(chars).intern();
            offset = start + size;
            if (offset < length) {
                size = source.charAt(offset);
                continue;
            }
            if (second)
                break;
            source = "";
            length = source.length();
            size = 10;
            offset = -1;
            second = true;
        }
        strings = decoded;
    }
}
