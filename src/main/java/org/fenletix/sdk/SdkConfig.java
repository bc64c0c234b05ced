/*
 * Product code and key that YJSdkManager passes to Sdk.init.
 */
package org.fenletix.sdk;

public class SdkConfig {

	public static final String YJ_productCode = 
			  "YOUR_PRODUCT_CODE";
	public static final String YJ_productKey = 
			  "YOUR_PRODUCT_KEY";
}
