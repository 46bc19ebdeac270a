/*
 * Predicate whose test depends on kind: kind 0 keeps SortedCategory items that are not hidden, and
 * any other kind treats items as TrackInfo and keeps those whose display name equals "1:" exactly.
 */
package com.garmenix.lib.api;

import com.garmenix.lib.api.model.SortedCategory;

import java.util.function.Predicate;

import app.mediaview.TrackInfo;

public final class CategoryFilter implements Predicate {
    public final int kind;

    public CategoryFilter(final int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(final Object item) {
        switch (this.kind) {
            default: {
                final TrackInfo trackInfo = (TrackInfo)item;
                return trackInfo.getDisplayName() != null && trackInfo.getDisplayName().equals("1:");
            }
            case 0: {
                return !((SortedCategory)item).isHidden();
            }
        }
    }
}
