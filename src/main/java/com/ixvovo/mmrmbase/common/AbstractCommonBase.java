package com.ixvovo.mmrmbase.common;

// Empty abstract base type without members.
public abstract class AbstractCommonBase {
}
