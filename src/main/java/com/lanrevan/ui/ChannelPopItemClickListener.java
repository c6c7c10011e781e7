/*
 * Handles a tap on a row inside the channel popup: it moves the selection mark, passes the channel
 * name to the registered listener if one is set, then closes the popup.
 */
package com.lanrevan.ui;

import android.view.View;
import android.widget.AdapterView;

class ChannelPopItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SelectChannelPop pop;

  ChannelPopItemClickListener(SelectChannelPop pop)
  {
    this.pop = pop;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.pop.adapter.setSelectItem(position);
    this.pop.adapter.notifyDataSetInvalidated();
    if (this.pop.selectItemListener != null) {
      this.pop.selectItemListener.onSelectItem((String)this.pop.adapter.getItem(position));
    }
    // The popup is dismissed whether or not a listener was registered.
    this.pop.dismiss();
  }
}
