/*
 * Rule sets and active organization saved for a session that has no auth data.
 */
package com.syletro.sdk.api;

import com.syletro.sdk.api.model.RuleSet;

import java.util.List;

public class AnonymousSessionData {
    public List<RuleSet> rules;
    public String activeOrganization;
}
