package com.syletro.sdk.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

/**
 * The Class PricingRuleSets.
 */
public class PricingRuleSets implements Serializable {

	/** The id. */
	public Integer id;

	/** The name. */
	public String name;

	/** The rules. */
	@Json(name = "rules")
	public List<PricingRuleSet> rules;

}
