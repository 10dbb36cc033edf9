package com.ixvovo.mmrmbase.common;

// Empty abstract marker type without members.
public abstract class AbstractCommonMarker {
}
