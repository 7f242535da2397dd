// Stand-in for IronSource's IronSourceError: the error a failed ad load reports.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
