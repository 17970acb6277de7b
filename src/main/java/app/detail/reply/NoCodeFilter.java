/*
 * Accepts only ShoutPost entries whose code field is null.
 */
package app.detail.reply;

import java.util.function.Predicate;

import model.ShoutPost;

public final class NoCodeFilter implements Predicate {
    @Override
    public final boolean test(Object t) {
        return ((ShoutPost) t).code == null;
    }
}
