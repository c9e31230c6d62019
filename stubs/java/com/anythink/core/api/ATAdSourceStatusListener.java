/*
 * Stand-in for the TopOn (AnyThink) SDK: the listener of the mediated ad sources' progress. The
 * stand-in mediates no sources, so it tells this listener nothing.
 */
package com.anythink.core.api;

public interface ATAdSourceStatusListener {
}
