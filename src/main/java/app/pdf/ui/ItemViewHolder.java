package app.pdf.ui;

import binding.TextItemBinding;

/**
 * Keeps its adapter so binding can hand it to MultiClickListener.
 */
public final class ItemViewHolder extends e0.Z_2 {
    public final ItemAdapter adapter;
    public final TextItemBinding binding;

    public ItemViewHolder(ItemAdapter itemAdapter, TextItemBinding binding) {
        super(binding.r);
        this.adapter = itemAdapter;
        this.binding = binding;
    }
}
