package com.ironsource.mediationsdk.logger;

/** Stand-in for the IronSource ad SDK's error report; the plugins read nothing from it. */
public class IronSourceError {
}
