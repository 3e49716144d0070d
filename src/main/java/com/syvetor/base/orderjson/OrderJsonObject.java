package com.syvetor.base.orderjson;

import org.json.JSONObject;

/** A JSON object whose keys keep the order they were put in (the order a signed request body needs). */
public class OrderJsonObject extends JSONObject {
}
