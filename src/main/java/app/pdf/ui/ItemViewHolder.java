/*
 * Holds one inflated text row's binding together with its owning ItemAdapter. onBindViewHolder
 * passes that adapter on to MultiClickListener so a tap can reach its listener.
 */
package app.pdf.ui;

import binding.TextItemBinding;

public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ItemAdapter adapter;
    public final TextItemBinding binding;

    public ItemViewHolder(ItemAdapter itemAdapter, TextItemBinding binding) {
        super(binding.getRoot());
        this.adapter = itemAdapter;
        this.binding = binding;
    }
}
