/*
 * Defines the sink that the statistics consumers report to. trackAction takes a UIAction, which is
 * a type and name pair of strings, plus a metadata map. UIAction supplies value equality, hashing
 * and a type::name text form, and NULL is an implementation whose trackAction does nothing.
 */
package uk.co.quarator.smpan.stats.ui;

import java.util.Map;

public interface UserInteractionStatisticsProvider {

    void trackAction(UIAction uiAction, Map<String, String> metadataMap);

    /**
     * An immutable pair of strings compared by value, so two instances built from the same type
     * and name are equal and hash alike.
     */
    final class UIAction {

        private final String actionType;
        private final String actionName;

        public UIAction(String actionType, String actionName) {
            this.actionType = actionType;
            this.actionName = actionName;
        }

        public final String getActionType() {
            return actionType;
        }

        public final String getActionName() {
            return actionName;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            UIAction uiAction = (UIAction) o;

            // Null-tolerant comparison: two null action types count as equal, while a null and a
            // non-null do not.
            if (actionType != null ? !actionType.equals(uiAction.actionType) : uiAction.actionType != null)
                return false;
            return actionName != null ? actionName.equals(uiAction.actionName) : uiAction.actionName == null;

        }

        @Override
        public int hashCode() {
            // A null field hashes as 0, and the result is 31 times the type's hash plus the name's
            // hash. This keeps the hash consistent with equals.
            int result = actionType != null ? actionType.hashCode() : 0;
            result = 31 * result + (actionName != null ? actionName.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // Gives type::name, for example "error::dash_unavailable"; a null field prints as
            // "null".
            return String.format("%s::%s", actionType, actionName);
        }
    }

    /**
     * Both arguments are ignored, so any consumer given this provider runs without recording
     * anything.
     */
    UserInteractionStatisticsProvider NULL = new UserInteractionStatisticsProvider() {

        @Override
        public void trackAction(UIAction uiAction, Map<String, String> metadataMap) {

        }
    };
}
