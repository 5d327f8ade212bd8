// Stand-in for Gson's JsonObject under its obfuscated name
package j6;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(app.json.JsonResponseBody.GsonAdapter.class)
public class t_2 extends app.json.JsonResponseBody {
}
