#!/usr/bin/env python3
"""Writes the app's placeholder pictures: one solid shape per drawable, each in its own colour.

Run once from the project root; the PNGs it writes under src/main/res/drawable-nodpi are committed.
"""
import colorsys, struct, zlib

OUT = "src/main/res/drawable-nodpi/"


def png(name, w, h, rgb, shape):
    rows = []
    for y in range(h):
        row = bytearray([0])
        for x in range(w):
            if shape == "circle":
                inside = (x - w / 2 + .5) ** 2 + (y - h / 2 + .5) ** 2 <= (min(w, h) / 2 - 1) ** 2
            else:
                inside = True
            row += bytes(rgb + (255,)) if inside else b"\0\0\0\0"
        rows.append(bytes(row))
    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    data = (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(b"".join(rows), 9)) + chunk(b"IEND", b""))
    open(OUT + name + ".png", "wb").write(data)


def hue(i, n, light=0.5):
    r, g, b = colorsys.hls_to_rgb(i / n, light, 0.7)
    return (int(r * 255), int(g * 255), int(b * 255))


icons = ["ic_area_%d" % i for i in range(1, 20)] + ["ic_volume_%d" % i for i in range(1, 17)]
for i, name in enumerate(icons):
    png(name, 48, 48, hue(i, len(icons)), "circle")
pictures = ["in_%d" % i for i in (1, 2, 3, 4, 5, 6, 8, 9, 10, 12, 13, 14, 15, 19)]
pictures += ["in_7_%d" % i for i in (1, 2)] + ["in_11_%d" % i for i in (1, 2)]
pictures += ["in_%d_%d" % (n, i) for n in (16, 17, 18) for i in range(1, 6)]
pictures += ["in_v_%d" % i for i in range(1, 17)]
for i, name in enumerate(sorted(pictures)):
    png(name, 160, 96, hue(i, len(pictures), 0.7), "rect")
png("ic_selected", 24, 24, (46, 125, 50), "circle")
png("ic_not_select", 24, 24, (189, 189, 189), "circle")
png("ic_log_off_agree", 24, 24, (198, 40, 40), "circle")
png("ic_log_off_unagree", 24, 24, (224, 224, 224), "circle")
png("user_head_default", 64, 64, (120, 144, 156), "circle")
