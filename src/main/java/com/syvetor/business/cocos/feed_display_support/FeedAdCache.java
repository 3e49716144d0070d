/*
 * Keeps one ad worker per ad name for a host activity, loads and shows those ads on request, and
 * reports most ad listener events back to the caller as a JSON string with a numeric code. loadAd
 * must run first for a name: it creates or reuses the worker, clears that name's loaded flag and
 * starts a load, and the worker's listener sets the flag again once loading succeeds. showAd shows
 * only a worker whose flag is set, while showAdOrRun asks for a cached show and parks a fallback
 * Runnable in pendingShows for the listener to run or drop. The three maps share the ad name as
 * key, and destroy only stops tasks already posted through TaskRunner from showing anything.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.business.statistics.SensorsMustangAD;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TaskRunner;

public class FeedAdCache {
    private final static String tagKey = StringDecoder.decode(new byte[] {
    }, new byte[] {
    });
    /**
     * Set by destroy and read only inside tasks posted to TaskRunner, so a show queued before
     * destroy is skipped when it runs; the maps and the activity are not cleared.
     */
    private boolean destroyed;
    /**
     * One worker per ad name, created on the first loadAd for that name and reused by every later
     * load, show and report call.
     */
    private HashMap<String, AdWorker> adWorkers = new HashMap<>();
    /**
     * Per ad name, true only between a successful onAdLoaded and the next loadAd for that name;
     * showAd reads it as a guard.
     */
    private HashMap<String, Boolean> loadedStates = new HashMap<>();
    /**
     * Fallback Runnables from showAdOrRun, keyed by ad name, held until the listener either runs
     * them on show failure code 701 or drops them on onAdShowed.
     */
    private HashMap<String, Runnable> pendingShows = new HashMap<>();
    private Activity activity;

    public FeedAdCache(Activity activity) {
        this.activity = activity;
    }

    public void destroy() {
        this.destroyed = true;
    }

    /**
     * Returns the worker for the name read from param after starting a load, or null when param is
     * null. The listener is built only when the worker is first created, so it keeps the callback
     * and params captured on that first call even when later calls pass a different callback.
     */
    public AdWorker loadAd(JSONObject param, EventCallback callback) throws JSONException {
        if (param != null && this.adWorkers != null) {
            final String adName = param.optString(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }));
            final JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[] {
            }, new byte[] {
            }), adName);
            AdWorker adWorker = this.adWorkers.get(adName);
            // Reset before every load, so a repeat loadAd for a name makes showAd refuse it until
            // the new load reports onAdLoaded; for example, a load then onAdLoaded gives true, and
            // a second loadAd gives false again until its own onAdLoaded.
            loadedStates.put(adName, false);
            if (adWorker == null) {
                adWorker = new AdWorker(this.activity, new SceneAdRequest(adName), null, new IAdListener2() {
                    @Override
                    public void onAdLoaded() {
                        // Must happen before the callback so that a showAd issued from the
                        // callback already sees the name as loaded.
                        loadedStates.put(adName, true);
                        StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        });
                        StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        });
                        try {
                            // Code 1 marks a finished load; the params object is shared by all
                            // events of this worker, so values written by earlier events stay in
                            // it when later events send it.
                            params.put(StringDecoder.decode(new byte[] {
                            }, new byte[] {
                            }), 1);
                            callback.onEvent(params.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStimulateFail(ErrorInfo errorInfo) {
                    }

                    @Override
                    public void onStimulateSuccess() {
                        StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        });
                        StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        });
                        try {
                            // Code 8 is sent on onStimulateSuccess; onStimulateFail sends nothing.
                            params.put(StringDecoder.decode(new byte[] {
                            }, new byte[] {
                            }), 8);
                            callback.onEvent(params.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onVideoFinish() {
                        StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        });
                        StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        });
                        try {
                            // Code 7 is sent when the video finishes.
                            params.put(StringDecoder.decode(new byte[] {
                            }, new byte[] {
                            }), 7);
                            callback.onEvent(params.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdExtraReward(ExtraRewardInfo adExtra) {
                    }

                    @Override
                    public void onAdFailed(String errorMsg) {
                        StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        });
                        String failMessage = StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        }) + errorMsg;
                        try {
                            // Code 2 is sent on a load failure; the loaded flag stays false, so
                            // showAd keeps refusing this name.
                            params.put(StringDecoder.decode(new byte[] {
                            }, new byte[] {
                            }), 2);
                            callback.onEvent(params.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdShowFailed(ErrorInfo errorInfo) {
                        StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        });
                        StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        });
                        // Code 701: no cached ad to show, run the pending fallback instead
                        if (errorInfo.getCode() == 701) {
                            // The fallback is run and then removed, so it fires at most once per
                            // parked show; in this branch no event code goes to the callback.
                            Runnable r = pendingShows.get(adName);
                            if (r != null) {
                                r.run();
                                pendingShows.remove(adName);
                            }
                        } else {
                            try {
                                // Code 5 is sent for every show failure except 701.
                                params.put(StringDecoder.decode(new byte[] {
                                }, new byte[] {
                                }), 5);
                                callback.onEvent(params.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onAdShowed() {
                        StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        });
                        StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        });
                        // A successful show discards the parked fallback without running it, so
                        // the caller's alternative never runs once the ad appears.
                        Runnable r = pendingShows.get(adName);
                        if (r != null) {
                            pendingShows.remove(adName);
                        }
                        try {
                            // Code 4 is sent once the ad is on screen.
                            params.put(StringDecoder.decode(new byte[] {
                            }, new byte[] {
                            }), 4);
                            callback.onEvent(params.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Each report is handed the worker looked up by name, which is the same
                        // worker this listener belongs to.
                        SensorsMustangAD.Companion.getInstance().countVideoShow(adWorkers.get(adName));
                        SensorsMustangAD.Companion.getInstance().countRewardShow(adWorkers.get(adName));
                        SensorsMustangAD.Companion.getInstance().reportDelayedShow(adWorkers.get(adName), adName);
                    }

                    @Override
                    public void onRewardFinish() {
                        StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        });
                        StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        });

                        try {
                            // Code 9 is sent when the reward finishes.
                            params.put(StringDecoder.decode(new byte[] {
                            }, new byte[] {
                            }), 9);
                            callback.onEvent(params.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        });
                        StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        });
                        try {
                            // Code 10 is sent when the user skips the video.
                            params.put(StringDecoder.decode(new byte[] {
                            }, new byte[] {
                            }), 10);
                            callback.onEvent(params.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        });
                        StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        });
                        try {
                            // Code 3 is sent on a click.
                            params.put(StringDecoder.decode(new byte[] {
                            }, new byte[] {
                            }), 3);
                            callback.onEvent(params.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        });
                        StringDecoder.decode(new byte[] {
                        }, new byte[] {
                        });
                        try {
                            // Code 6 is sent on close, before the show report below.
                            params.put(StringDecoder.decode(new byte[] {
                            }, new byte[] {
                            }), 6);
                            callback.onEvent(params.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        SensorsMustangAD.Companion.getInstance().reportAdShow(adWorkers.get(adName), adName);
                    }

                    @Override
                    public void onAdShowFailed() {

                    }

                });
                String storeMessage = StringDecoder.decode(new byte[] {
                }, new byte[] {
                }) + adName;
                // Stored only on first creation, so one listener serves the name for the lifetime
                // of this cache.
                this.adWorkers.put(adName, adWorker);
            }

            // Runs on every call, for new and reused workers alike.
            adWorker.load();
            return adWorker;
        }
        return null;
    }

    public void showAd(JSONObject param) throws JSONException {
        if (this.adWorkers == null) {
            return;
        }

        final String adName = param.optString(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }));
        final AdWorker adWorker = this.adWorkers.get(adName);
        // The unboxing is reached only when a worker exists, and loadAd always writes the flag
        // before it stores a worker, so the map entry is present.
        if (adWorker == null || !(boolean) this.loadedStates.get(adName)) {
            return;
        }

        // The show runs later through TaskRunner, so destroy called in between stops it.
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                adWorker.show(FeedAdCache.this.activity);
            }
        }, false);
    }

    /**
     * Runs r at once and synchronously when no worker exists for the name; otherwise a cached show
     * is queued and r is run later only if the listener reports failure code 701.
     */
    public void showAdOrRun(JSONObject param, Runnable r) {
        if (param == null) {
            return;
        }

        if (this.adWorkers == null) {
            return;
        }

        final String adName = param.optString(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }));
        final AdWorker adWorker = this.adWorkers.get(adName);
        if (adWorker == null) {
            r.run();
            return;
        }

        // The fallback is not parked here but inside the posted task, so a destroy before the task
        // runs leaves r neither parked nor run.
        TaskRunner.post(() -> scheduleShow(adName, r, adWorker), false);
    }

    private void scheduleShow(String adName, Runnable r, AdWorker adWorker) {
        if (destroyed) {
            return;
        }

        // Parked before the show call so that listener callbacks fired by showCache can find it by
        // name; a second call for the same name replaces the earlier Runnable.
        pendingShows.put(adName, r);
        adWorker.showCache(activity, -1);
    }

    public boolean reportGet(JSONObject param) {
        if (param == null) {
            return false;
        }

        String adName = param.optString(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }));
        // optString returns an empty value for a missing key, so a param without the name reports
        // false.
        if (!TextUtils.isEmpty(adName)) {
            AdWorker adWorker = this.adWorkers.get(adName);
            if (adWorker != null) {
                adWorker.trackMGet();
                StringDecoder.decode(new byte[] {
                }, new byte[] {
                });
                // True only when a worker for the name exists and trackMGet was called on it.
                return true;
            }
        }

        return false;
    }

    public boolean reportPrepare(JSONObject param) {
        if (param == null) {
            return false;
        }

        String adName = param.optString(StringDecoder.decode(new byte[] {
        }, new byte[] {
        }));
        // Same checks as reportGet: a missing name or a name never loaded gives false.
        if (!TextUtils.isEmpty(adName)) {
            AdWorker adWorker = this.adWorkers.get(adName);
            if (adWorker != null) {
                adWorker.trackMPrepare();
                StringDecoder.decode(new byte[] {
                }, new byte[] {
                });
                // True only when a worker for the name exists and trackMPrepare was called on it.
                return true;
            }
        }

        return false;
    }
}
