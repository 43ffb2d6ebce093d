/*
 * Five launch stages, one of which PrivoDexHooks.onLaunchStage receives. Each constant overrides
 * toString to return a fixed lowercase key, so toString differs from name(), and code that needs
 * the constant's name must call name().
 */
package app.info;

public enum LaunchStage {
    APP_PRE_ATTACH {
        @Override
        public String toString() {
            return "tiny_app_pre_attach";
        }
    },
    APP_ATTACH_POST {
        @Override
        public String toString() {
            return "tiny_app_attach_post";
        }
    },
    APP_PRE_CREATE {
        @Override
        public String toString() {
            return "tiny_app_pre_create";
        }
    },
    APP_CREATE_POST {
        @Override
        public String toString() {
            return "tiny_app_create_post";
        }
    },
    APP_LAUNCH_FINISH {
        @Override
        public String toString() {
            return "tiny_app_launch_finish";
        }
    };

}
