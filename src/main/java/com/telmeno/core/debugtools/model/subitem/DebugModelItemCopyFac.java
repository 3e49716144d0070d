/*
 * Wraps a setting that supplies a title and a value into a panel item whose tap copies that value
 * to the clipboard and confirms with a short toast.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/**
 * Makes debug panel items that show a value and copy it to the clipboard when tapped.
 */
public class DebugModelItemCopyFac {

    public DebugModelItem b(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {

        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }

        private final ISettingCopy setting;

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        @Override
        public String title() {
            return setting.showTitle();
        }

        @Override
        public String value() {
            // Read from the setting on each call, so the shown and copied value is whatever the
            // setting returns at that moment.
            return setting.defaultValue();
        }

        @Override
        public void onClick(Context context) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is the item's title.
            clipboard.setPrimaryClip(ClipData.newPlainText(title(), value()));
            Toast.makeText(context, "copied", Toast.LENGTH_SHORT).show();
        }
    }
}
