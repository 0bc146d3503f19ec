package com.syridor.syridor.infrastructure;

/**
 * Back press hook for a screen's fragment. Returning true means the press was handled and the
 * activity does nothing more.
 */
public interface BackButtonCallback {
    boolean onBackPressed();
}
