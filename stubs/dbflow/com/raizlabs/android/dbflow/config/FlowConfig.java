/* Stand-in for DBFlow's FlowConfig (outside library not served here): carries the application context that
   FlowManager.init opens the app's database with. */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

public final class FlowConfig {

    private final Context context;

    private FlowConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public static final class Builder {

        private final Context context;

        /**
         * Takes only the context; DBFlow's Builder has more options.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public FlowConfig build() {
            return new FlowConfig(context);
        }
    }
}
