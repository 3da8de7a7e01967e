package android.appoffer;

import android.content.Intent;
import android.view.View;
import android.adpromo.AdInfo;

import java.util.ArrayList;

final class DetailNextListener
  implements View.OnClickListener
{
  final CommonDetailActivity activity;

  DetailNextListener(CommonDetailActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    ArrayList offers;
    Intent intent = new Intent(this.activity, CommonDetailActivity.class);

    if (this.activity.adapterType == 0)
      offers = OfferLists.allOffers;
    else
      if (this.activity.adapterType == 1)
        offers = OfferLists.listOneOffers;
      else
        offers = OfferLists.listTwoOffers;

    int index = -1;
    for (int i = 0; i < offers.size(); i++) {
      if (!this.activity.currentInfo.packageName.equals(((AdInfo)offers.get(i)).packageName))
        continue;

      index = i;
    }

    int last = offers.size() - 1;
    if ((index != -1) && (index != last))
    {
      this.activity.currentInfo = (AdInfo)offers.get(index + 1);
    }
    else
    {
      this.activity.currentInfo = (AdInfo)offers.get(0);
    }

    intent.putExtra("data", this.activity.currentInfo);
    intent.putExtra("adapterType", this.activity.adapterType);
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
