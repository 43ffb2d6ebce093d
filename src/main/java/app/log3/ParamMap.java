/*
 * Wraps an EventParams of string values filled through ParamMapBuilder. Its two put methods differ
 * only in how zero and false are treated, and toString yields "" when nothing was stored.
 */
package app.log3;

import json.EventParams;

import android.text.TextUtils;

public final class ParamMap {
    public final EventParams entries = new EventParams();

    public ParamMap() {
    }

    public static ParamMapBuilder newBuilder() {
        return new ParamMapBuilder();
    }

    @Override
    public String toString() {
        return entries.size() == 0 ? "" : entries.toString();
    }

    public final static class ParamMapBuilder {
        public final ParamMap params;

        public ParamMapBuilder() {
            this.params = new ParamMap();
        }

        /**
         * Returns the same ParamMap every time, so puts made after build still show up in a map
         * already returned.
         */
        public ParamMap build() {
            return params;
        }

        @Override
        public String toString() {
            return build().toString();
        }

        /**
         * With assumptionTrue set, booleans and numbers always pass, but a CharSequence must still
         * be non-empty and null still fails. Any other object passes when non-null.
         */
        public final boolean isTruthy(Object item, boolean assumptionTrue) {
            if (item instanceof Boolean) {
                return assumptionTrue || ((Boolean) item).booleanValue();
            } else if (item instanceof CharSequence) {
                return !TextUtils.isEmpty((CharSequence) item);
            } else if (item instanceof Short) {
                return assumptionTrue || ((Short) item).shortValue() != 0;
            } else if (item instanceof Integer) {
                return assumptionTrue || ((Integer) item).intValue() != 0;
            } else if (item instanceof Long) {
                return assumptionTrue || ((Long) item).longValue() != 0L;
            } else if (item instanceof Float) {
                return assumptionTrue || ((Float) item).floatValue() != 0F;
            } else if (item instanceof Double) {
                return assumptionTrue || ((Double) item).doubleValue() != 0.0;
            } else {
                return item != null;
            }
        }

        public ParamMapBuilder putIfTruthy(String key, Object value) {
            if (isTruthy(value, false)) {
                params.entries.put(key, String.valueOf(value));
            }
            return this;
        }

        /**
         * For example, putIfTruthy("n", 0) stores nothing while putAlways("n", 0) stores "0". Both
         * skip an empty string and a null.
         */
        public ParamMapBuilder putAlways(String key, Object value) {
            if (isTruthy(value, true)) {
                params.entries.put(key, String.valueOf(value));
            }
            return this;
        }
    }
}
