/*
 * Runs the IntegrationChecker against an activity at construction and later shows its findings in
 * the shared DebugPanel. showDebugPanel builds four copyable items and adds them as one model. The
 * items are: failed check results, general debug info, results whose kind is Integer.MIN_VALUE,
 * and all other results. Each item's text comes from its defaultValue callback, which reads the
 * checker's stored results. Titles and the name/message separator are produced by StringDecoder.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debug.check.CheckResult;
import com.telmeno.core.debug.check.IntegrationChecker;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.standard.DebugInfoUtils;

class CheckShowDebug {
    /**
     * Singleton checker; its check runs in the constructor, so results already exist when
     * showDebugPanel is called.
     */
    private final IntegrationChecker debugChecker;

    public CheckShowDebug(Activity activity) {
        debugChecker = IntegrationChecker.getInstance();
        debugChecker.check(activity);
    }

    void showDebugPanel() {
        // Item whose text lists every failed check result.
        DebugModelItem allErrorItem = new DebugModelItemCopyFac()
                .b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        // One line per result: just the message when the name is empty, otherwise
                        // name, a decoded separator, then message. Trimming drops the leading
                        // newline; with no failures the text is empty.
                        StringBuilder sb = new StringBuilder();
                        for (CheckResult result : debugChecker.getFailedResults()) {
                            if (TextUtils.isEmpty(result.name)) {
                                sb.append('\n');
                                sb.append(result.message);
                            } else {
                                sb.append('\n');
                                sb.append(result.name);
                                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                sb.append(result.message);
                            }
                        }
                        return sb.toString().trim();
                    }
                });

        DebugModelItem debugInfo = new DebugModelItemCopyFac()
                .b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        // Text is whatever DebugInfoUtils reports; no checker results are
                        // involved.
                        return DebugInfoUtils.getDebugInfo();
                    }
                });

        DebugModelItem moduleAndCmpInfo = new DebugModelItemCopyFac()
                .b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        StringBuilder sb = new StringBuilder();
                        // Unlike the first item, this walks all results, not just failed ones.
                        for (CheckResult result : debugChecker.getResults()) {
                            // Keeps only results whose kind is Integer.MIN_VALUE; the next item
                            // takes the complement, so the two together cover every result exactly
                            // once.
                            if (result.kind != Integer.MIN_VALUE) {
                                continue;
                            }
                            if (TextUtils.isEmpty(result.name)) {
                                sb.append('\n');
                                sb.append(result.message);
                            } else {
                                sb.append('\n');
                                sb.append(result.name);
                                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                sb.append(result.message);
                            }
                        }
                        return sb.toString().trim();
                    }
                });

        DebugModelItem cmpInfo = new DebugModelItemCopyFac()
                .b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        StringBuilder sb = new StringBuilder();
                        for (CheckResult result : debugChecker.getResults()) {
                            // Skips the Integer.MIN_VALUE kind already shown in the previous item.
                            if (result.kind == Integer.MIN_VALUE) {
                                continue;
                            }
                            if (TextUtils.isEmpty(result.name)) {
                                sb.append('\n');
                                sb.append(result.message);
                            } else {
                                sb.append('\n');
                                sb.append(result.name);
                                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                sb.append(result.message);
                            }
                        }
                        // Same formatting as the other lists, so an empty filtered set yields an
                        // empty string.
                        return sb.toString().trim();
                    }
                });

        // The items appear in the order appended, under a single model title built from the app
        // context.
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(allErrorItem)
                .appendItem(debugInfo)
                .appendItem(moduleAndCmpInfo)
                .appendItem(cmpInfo);
        // The panel is obtained with the application context; the model is added and the panel
        // shown in one chain.
        com.telmeno.core.debugtools.DebugPanel.getInstance(Utils.getApp()).addModel(debugModel).show();
    }
}
