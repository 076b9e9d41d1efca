/*
 * Signed-in session state kept by SessionStorage: tokens, user, rule sets, privileges,
 * organization configuration, and the active organization, which SessionManager sends as the
 * org_slug header.
 */
package com.syletro.sdk.api;

import com.syletro.sdk.api.model.AuthData;
import com.syletro.sdk.api.model.OrganizationConfig;
import com.syletro.sdk.api.model.RuleSet;
import com.syletro.sdk.api.model.User;
import com.syletro.sdk.api.model.UserPrivileges;

import java.util.List;

public class SessionData {
    public AuthData authData;

    public User user;
    public List<RuleSet> rules;
    public UserPrivileges userPrivileges;

    public OrganizationConfig organizationConfig;
    public String activeOrganization;
}
